-- The prepackaged database. The build makes learn_afrikaans.db from this file with sqlite3;
-- CopyAssestToData copies it into the app's database folder on the first start.

-- Words of the learner's groups. "group" repeats groupID: some screens read one name, some the other.
CREATE TABLE MyWord (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, mean TEXT, your_mean TEXT, spell TEXT,
  groupID INTEGER, "group" INTEGER GENERATED ALWAYS AS (groupID), example1 TEXT, mean_example1 TEXT,
  example2 TEXT, mean_example2 TEXT, image TEXT, category INTEGER DEFAULT 0, favourite INTEGER DEFAULT 0);
-- The groups; learn = 1 marks a group whose words the reminders show.
CREATE TABLE catelog (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, image TEXT, position INTEGER DEFAULT 0,
  learn INTEGER DEFAULT 0);
-- The built-in word lists (groupID 1: 600 words, 2: 3000 words) and the quote-image topics.
CREATE TABLE topic (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, mean TEXT, your_mean TEXT, spell TEXT,
  groupID INTEGER, "group" INTEGER GENERATED ALWAYS AS (groupID), example1 TEXT, mean_example1 TEXT,
  example2 TEXT, mean_example2 TEXT, image TEXT, category INTEGER DEFAULT 0, favourite INTEGER DEFAULT 0);
CREATE TABLE topic_quote (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, type TEXT, favourite INTEGER DEFAULT 0);
CREATE TABLE quote (id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT, author TEXT, date TEXT, time TEXT,
  show INTEGER DEFAULT 0);
CREATE TABLE Favourite (id INTEGER PRIMARY KEY AUTOINCREMENT, id_post TEXT, text TEXT, author TEXT, date TEXT);
CREATE TABLE lesson (id INTEGER PRIMARY KEY, name TEXT, author TEXT, content TEXT, favourite INTEGER DEFAULT 0,
  sound TEXT, type TEXT);
CREATE TABLE User (id TEXT, frist_name TEXT, last_name TEXT, email TEXT, gender TEXT);

INSERT INTO catelog (id, name, image, position, learn) VALUES
  (1, 'Greetings', '', 0, 1),
  (2, 'Food', '', 1, 1),
  (3, 'Family', '', 2, 0);

INSERT INTO MyWord (name, mean, your_mean, spell, groupID, example1, mean_example1, example2, mean_example2, image, category, favourite) VALUES
  ('hallo', 'hello', 'hi', 'ha-lo', 1, 'Hallo, hoe gaan dit?', 'Hello, how are you?', 'Sê hallo vir hom.', 'Say hello to him.', 'hallo.png', 0, 1),
  ('totsiens', 'goodbye', '', 'tot-seens', 1, 'Totsiens, tot môre.', 'Goodbye, until tomorrow.', 'Sy sê totsiens.', 'She says goodbye.', 'totsiens.png', 0, 1),
  ('dankie', 'thank you', 'thanks', 'dun-kee', 1, 'Dankie vir die kos.', 'Thank you for the food.', 'Baie dankie!', 'Many thanks!', 'dankie.png', 0, 1),
  ('asseblief', 'please', '', 'us-se-bleef', 1, 'Water, asseblief.', 'Water, please.', 'Kom in, asseblief.', 'Come in, please.', 'asseblief.png', 0, 1),
  ('goeiemôre', 'good morning', '', 'khoo-ye-mo-re', 1, 'Goeiemôre, meneer.', 'Good morning, sir.', 'Sy sê goeiemôre.', 'She says good morning.', 'goeiemore.png', 0, 1),
  ('goeienag', 'good night', '', 'khoo-ye-nakh', 1, 'Goeienag, slaap lekker.', 'Good night, sleep well.', 'Ons sê goeienag.', 'We say good night.', 'goeienag.png', 0, 1),
  ('ja', 'yes', '', 'yaa', 1, 'Ja, ek kom.', 'Yes, I am coming.', 'Hy sê ja.', 'He says yes.', 'ja.png', 0, 1),
  ('nee', 'no', '', 'nee-a', 1, 'Nee, dankie.', 'No, thank you.', 'Sy sê nee.', 'She says no.', 'nee.png', 0, 1),
  ('vriend', 'friend', 'mate', 'freent', 1, 'Hy is my vriend.', 'He is my friend.', 'My vriend kom.', 'My friend is coming.', 'vriend.png', 1, 1),
  ('welkom', 'welcome', '', 'vel-kom', 1, 'Welkom by ons huis.', 'Welcome to our house.', 'Jy is welkom.', 'You are welcome.', 'welkom.png', 2, 1),
  ('jammer', 'sorry', '', 'yum-mer', 1, 'Ek is jammer.', 'I am sorry.', 'Jammer, ek is laat.', 'Sorry, I am late.', 'jammer.png', 2, 1),
  ('lekker', 'nice', 'great', 'lek-ker', 1, 'Dit is lekker.', 'It is nice.', 'Lekker dag!', 'Nice day!', 'lekker.png', 3, 1),
  ('brood', 'bread', '', 'broo-et', 2, 'Ek eet brood.', 'I eat bread.', 'Die brood is vars.', 'The bread is fresh.', 'brood.png', 1, 1),
  ('water', 'water', '', 'vaa-ter', 2, 'Gee my water.', 'Give me water.', 'Die water is koud.', 'The water is cold.', 'water.png', 1, 1),
  ('vleis', 'meat', '', 'flays', 2, 'Ons braai vleis.', 'We grill meat.', 'Die vleis is gaar.', 'The meat is cooked.', 'vleis.png', 1, 0),
  ('appel', 'apple', '', 'up-pel', 2, 'Die appel is rooi.', 'The apple is red.', 'Ek eet ''n appel.', 'I eat an apple.', 'apple.png', 1, 1),
  ('ma', 'mother', 'mom', 'maa', 3, 'My ma kook.', 'My mother cooks.', 'Ma is tuis.', 'Mom is at home.', 'ma.png', 1, 1),
  ('pa', 'father', 'dad', 'paa', 3, 'My pa werk.', 'My father works.', 'Pa lees.', 'Dad reads.', 'pa.png', 1, 0),
  ('suster', 'sister', '', 'sus-ter', 3, 'My suster sing.', 'My sister sings.', 'Sy is my suster.', 'She is my sister.', 'suster.png', 1, 1);

INSERT INTO topic (name, mean, your_mean, spell, groupID, example1, mean_example1, example2, mean_example2, image, category, favourite) VALUES
  ('huis', 'house', '', 'hays', 1, 'Die huis is groot.', 'The house is big.', 'Ons huis is wit.', 'Our house is white.', 'house.png', 1, 1),
  ('kat', 'cat', '', 'kut', 1, 'Die kat slaap.', 'The cat sleeps.', 'My kat is swart.', 'My cat is black.', 'cat.png', 1, 0),
  ('hond', 'dog', '', 'hont', 1, 'Die hond blaf.', 'The dog barks.', 'Ons hond speel.', 'Our dog plays.', 'dog.png', 1, 1),
  ('skool', 'school', '', 'skoo-el', 2, 'Ek gaan skool toe.', 'I go to school.', 'Die skool is naby.', 'The school is near.', 'skool.png', 1, 1),
  ('boek', 'book', '', 'book', 2, 'Ek lees ''n boek.', 'I read a book.', 'Die boek is oud.', 'The book is old.', 'boek.png', 1, 0),
  ('son', 'sun', '', 'son', 2, 'Die son skyn.', 'The sun shines.', 'Die son is warm.', 'The sun is warm.', 'son.png', 1, 1);

INSERT INTO topic_quote (name, type, favourite) VALUES
  ('quote-sun.png', '0', 1),
  ('quote-leaf.png', '0', 0),
  ('quote-sea.png', '1', 0);

INSERT INTO quote (text, author, date, time, show) VALUES
  ('Stadig oor die klippe.', 'Afrikaans saying', '', '', 0),
  ('Elke begin is moeilik.', 'Afrikaans saying', '', '', 0),
  ('Oefening baar kuns.', 'Afrikaans saying', '', '', 0);

INSERT INTO lesson (id, name, author, content, favourite, sound, type) VALUES
  (3, 'Die familie', 'Pieter Venter', 'L3', 1, 'N/A', '0');
